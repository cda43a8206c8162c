/*
 * Runs a course practice session: the course id from the launching Intent goes to the presenter,
 * which answers through showQuestions or showQuestionsError, and questions are then shown one at a
 * time by currentIndex. Each question type (1, 2, 3, 4) sets the titles and audio button and shows
 * either the option list or the fill-blank view. Option questions are scored on the first tap, and
 * fill-blank questions are scored when Next is pressed. When the last question is answered, the
 * score goes to the presenter's saveQuestionResult, and its reply in showPracticeResult opens the
 * completion screen and closes this one. correctCount and currentIndex are the state that the
 * click handlers and showCurrentQuestion share and change.
 */
package com.altetor.client.ui.SpecialCourses.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.H5StringDealUtil;
import com.client.ytkorean.library_base.utils.HearingUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.MyMediaPlayerUtil;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.client.ytkorean.library_base.widgets.fillbank.FillBlankView;
import com.altetor.client.R;
import com.altetor.client.adapter.SpecialCourses.SpecialCoursesQuestionOptionAdapter;
import com.altetor.client.bean.SpecialCourses.CourseQuestionBean;
import com.altetor.client.bean.SpecialCourses.CoursesPracticeResultBean;
import com.altetor.client.dialog.QuitDialog;
import com.altetor.client.ui.SpecialCourses.presenter.PracticePresenterImpl;
import com.altetor.client.ui.SpecialCourses.view.PracticeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class SpecialCoursesPracticeActivity extends BaseActivity<PracticePresenterImpl> implements PracticeView, View.OnClickListener {

    /**
     * Intent extra key for the course id, with the class name as suffix; start writes it and
     * initExtraData reads it.
     */
    public final static String COURSE_ID_KEY = "COURSE_ID_" + SpecialCoursesPracticeActivity.class.getName();

    private ProgressBar progressBar;
    private TextView titleText;
    private TextView titleTextSecondary;
    private TextView subTitleText;
    private TextView fillBlankSubTitleText;
    private ImageView audioButton;
    private RecyclerView optionRecyclerView;
    private SpecialCoursesQuestionOptionAdapter optionAdapter;
    private FillBlankView fillBlankView;
    private View optionContainer;
    private View fillBlankContainer;
    private TextView nextButton;
    private QuitDialog exitDialog;

    /**
     * Stays "" until initExtraData runs, and becomes null there if the extra is absent, as
     * getStringExtra returns null for a missing key.
     */
    private String courseId = "";
    /**
     * Null until showQuestions runs; showCurrentQuestion returns early while it is null or empty.
     */
    private List<CourseQuestionBean.DataBean> questionList;
    /**
     * Position of the question on screen; pressing Next on the last question moves it to size,
     * where showCurrentQuestion draws nothing.
     */
    private int currentIndex;
    /**
     * Right answers so far, raised on a correct option tap or, for fill-blank questions, when Next
     * is pressed and isAnswerRight is true; sent to saveQuestionResult and to the completion
     * screen.
     */
    private int correctCount;

    /**
     * Translation label, text and divider are shown or hidden together by setNavigationVisible.
     */
    private TextView translationLabel;
    private TextView translationText;
    private View translationDivider;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_courses_practice;
    }

    @Override
    protected void initExtraData() {
        super.initExtraData();
        courseId = getIntent().getStringExtra(COURSE_ID_KEY);
    }

    @Override
    protected void initData() {
        // Questions arrive asynchronously; the presenter answers through showQuestions, which
        // draws the first one.
        presenter.loadQuestions(courseId);
    }

    @Override
    protected void initView() {
        progressBar = findViewById(R.id.progress_bar_practice);
        titleText = findViewById(R.id.title_practice);
        optionContainer = findViewById(R.id.layout_option_container_practice);
        fillBlankContainer = findViewById(R.id.layout_fill_blank_container_practice);
        translationDivider = findViewById(R.id.divider_translation_practice);
        translationLabel = findViewById(R.id.label_translation_practice);
        translationText = findViewById(R.id.text_translation_practice);
        nextButton = findViewById(R.id.btn_next_practice);
        subTitleText = findViewById(R.id.subtitle_practice);
        titleTextSecondary = findViewById(R.id.title_secondary_practice);
        audioButton = findViewById(R.id.btn_audio_practice);
        optionRecyclerView = findViewById(R.id.recycler_view_option_practice);
        fillBlankView = findViewById(R.id.content_view);
        fillBlankSubTitleText = findViewById(R.id.fill_blank_subtitle_practice);

        findViewById(R.id.btn_back_practice).setOnClickListener(this);
        nextButton.setOnClickListener(this);
        audioButton.setOnClickListener(this);

        setupOptionList();
    }

    @Override
    protected PracticePresenterImpl createPresenter() {
        return new PracticePresenterImpl(this);
    }

    @Override
    public void showQuestionsError(String error) {
        showToast(error);
    }

    @Override
    public void showQuestions(List<CourseQuestionBean.DataBean> questionList) {
        // The index is reset before the list is stored so a new list starts at question 1;
        // correctCount is left unchanged here.
        currentIndex = 0;
        this.questionList = questionList;
        showCurrentQuestion();
    }

    @Override
    public void showPracticeError(String error) {
        showToast(error);
    }

    @Override
    public void showPracticeResult(CoursesPracticeResultBean.DataBean practiceResult) {
        // questionList.size() is the total, while wool, stars and owned wool come from the server
        // result; finish removes this screen from the back stack.
        SpecialCoursesPracticeCompleteActivity.start(
                mActivity, correctCount, questionList.size(),
                practiceResult.getWoolCount(), practiceResult.getStarCount(), practiceResult.getUserWoolNum()
        );
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any question audio still playing when the screen goes away.
        MyMediaPlayerUtil.clearPlayer();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it only opens the quit confirmation dialog.
        showExitDialog();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.btn_back_practice) {
            onBackPressed();
        } else if (id == R.id.btn_next_practice) {
            // Fill-blank (type 2) answers are judged only now, when Next is pressed, while option
            // answers were counted when tapped.
            if (questionList.get(currentIndex).getType() == 2) {
                if (fillBlankView.isAnswerRight()) {
                    correctCount++;
                }
            }
            // This must run before the index moves so the last question is still matched against
            // size - 1. Option questions were already submitted on click.
            if (questionList.get(currentIndex).getType() == 2) {
                submitIfLastQuestion();
            }
            // Past the last question this reaches size, so showCurrentQuestion returns early and
            // the screen waits for showPracticeResult.
            currentIndex++;
            showCurrentQuestion();
            // Hides Next and the translation so the newly shown question has to be answered first.
            setNavigationVisible(false);
        } else if (id == R.id.btn_audio_practice) {
            // The tag holds the listening question's audio URL set in showCurrentQuestion; for a
            // question without audio it is null and the click stops here.
            final String audioUrl = (String) v.getTag();
            if (TextUtils.isEmpty(audioUrl)) {
                return;
            }
            // icon_play is shown while audio runs and icon_pause after completion, the same pair
            // showCurrentQuestion uses.
            audioButton.setImageResource(R.drawable.icon_play);
            MyMediaPlayerUtil.PlayAudioMusic(audioUrl, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (audioButton != null) {
                        audioButton.setImageResource(R.drawable.icon_pause);
                    }
                }
            }, this);
        }
    }

    private void setupOptionList() {
        // The option list uses a CustomLinearLayoutManager with setScrollEnabled(false) and starts
        // with an empty list that showCurrentQuestion fills for each question.
        final CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(mActivity);
        linearLayoutManager.setScrollEnabled(false);
        optionRecyclerView.setLayoutManager(linearLayoutManager);
        optionAdapter = new SpecialCoursesQuestionOptionAdapter(getContext(), new ArrayList<>());
        optionRecyclerView.setAdapter(optionAdapter);
        optionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the first tap on a question counts; later taps are ignored until
                // showCurrentQuestion clears the selection with setSelectedOption(null, -1).
                if (optionAdapter.getSelectedOption() != null) {
                    return;
                }
                final CourseQuestionBean.DataBean.DataSubBean optionBean = (CourseQuestionBean.DataBean.DataSubBean) adapter.getItem(position);
                if (optionBean == null) {
                    return;
                }
                // isAnswer marks the right option; a wrong pick leaves correctCount unchanged but
                // still reveals Next.
                if (optionBean.isAnswer()) {
                    correctCount++;
                }
                optionAdapter.setSelectedOption(optionBean, position);
                setNavigationVisible(true);
                // Option questions submit at tap time, while currentIndex still points at the last
                // question, for example index 9 of a 10-question list.
                submitIfLastQuestion();
            }
        });
    }

    private void showExitDialog() {
        // The dialog is built on first use and reused afterwards; confirming it finishes the
        // activity.
        if (exitDialog == null) {
            exitDialog = new QuitDialog(getContext(), new QuitDialog.QuitCallback() {
                @Override
                public void onConfirm() {
                    finish();
                }
            });
        }
        exitDialog.show();
        // The tip text is set after show() on every call.
        exitDialog.setTip(getString(R.string.ms_quit_tip_practice));
    }

    /**
     * Sends the score only when currentIndex is the last position (size - 1); on any other
     * question it just logs. With 10 questions it fires at index 9, passing correctCount and 10 as
     * the total.
     */
    private void submitIfLastQuestion() {
        LogUtil.d(TAG, "mIndex:" + currentIndex);
        LogUtil.d(TAG, "mList.size():" + questionList.size());
        if (currentIndex == questionList.size() - 1) {
            presenter.saveQuestionResult(courseId, correctCount, questionList.size());
        }
    }

    /**
     * Launches the practice screen with the course id under COURSE_ID_KEY, which initExtraData
     * reads back.
     */
    public static void start(Activity mActivity, String courseId) {
        Intent intent = new Intent(mActivity, SpecialCoursesPracticeActivity.class);
        intent.putExtra(COURSE_ID_KEY, courseId);
        mActivity.startActivity(intent);
    }


    /**
     * Draws the question at currentIndex. It first stops any playing audio, then returns without
     * drawing if the list is null or empty, the index is out of range, or the entry is null. The
     * progress bar uses size as max and index + 1 as progress, so the third of 10 questions shows
     * 3 of 10.
     */
    public void showCurrentQuestion() {
        MyMediaPlayerUtil.clearPlayer();
        if (this.questionList == null || this.questionList.size() <= 0) {
            return;
        }
        if (this.currentIndex < 0 || this.currentIndex >= this.questionList.size()) {
            return;
        }

        progressBar.setMax(this.questionList.size());
        progressBar.setProgress(this.currentIndex + 1);

        final CourseQuestionBean.DataBean questionBean = this.questionList.get(currentIndex);
        if (questionBean == null) {
            return;
        }

        final int type = questionBean.getType();
        // Types 1, 3 and 4 use the option list and type 2 the fill-blank view; any other type
        // changes only the progress bar and the containers below.
        switch (type) {
            case 1:
                if (!TextUtils.isEmpty(questionBean.getTitle())) {
                    titleTextSecondary.setText(questionBean.getTitle());
                    titleTextSecondary.setVisibility(View.VISIBLE);
                } else {
                    // An empty title clears the text but leaves the view's visibility as it was.
                    titleTextSecondary.setText("");
                }
                titleText.setText(R.string.ms_reply_judgment_practice);
                subTitleText.setVisibility(View.GONE);
                audioButton.setVisibility(View.GONE);
                break;
            case 2:
                titleText.setText(R.string.ms_reply_fill_blank_practice);
                titleTextSecondary.setVisibility(View.GONE);
                audioButton.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(questionBean.getSubTitle())) {
                    fillBlankSubTitleText.setText(questionBean.getSubTitle());
                } else {
                    fillBlankSubTitleText.setText("");
                }
                // The first option's answer is split on commas into the expected answers; for
                // example "a,b" gives the list ["a", "b"] handed to setResultList and setData.
                if ((questionBean.getOptions() != null) && (questionBean.getOptions().size() > 0)) {
                    String newOldStr = HearingUtil.fillBlankOldStr1(H5StringDealUtil.stringNextDeal(questionBean.getTitle()));
                    final List<String> answerList = Arrays.asList(questionBean.getOptions().get(0).getAnswer().split(","));
                    fillBlankView.setResultList(answerList);
                    fillBlankView.setData(newOldStr, HearingUtil.fillBlankOldStrAnswerRanger1(newOldStr, answerList));
                    // Each edit re-checks every blank, and Next appears only when no entry from
                    // getAnswerList is empty; right or wrong is decided later in onClick.
                    fillBlankView.editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            boolean isAnswer = true;
                            for (String answer : fillBlankView.getAnswerList()) {
                                if (TextUtils.isEmpty(answer)) {
                                    isAnswer = false;
                                    break;
                                }
                            }
                            if (isAnswer) {
                                setNavigationVisible(true);
                            }
                        }
                    });
                }
                break;
            case 3:
                titleText.setText(R.string.ms_reply_listen_practice);
                subTitleText.setVisibility(View.GONE);
                titleTextSecondary.setVisibility(View.GONE);
                audioButton.setVisibility(View.VISIBLE);
                // Audio starts as soon as the question shows, and the URL is also stored as the
                // button tag so onClick can replay it.
                if (!TextUtils.isEmpty(questionBean.getListenVideo())) {
                    audioButton.setTag(questionBean.getListenVideo());
                    audioButton.setImageResource(R.drawable.icon_play);
                    MyMediaPlayerUtil.PlayAudioMusic(questionBean.getListenVideo(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (audioButton != null) {
                                audioButton.setImageResource(R.drawable.icon_pause);
                            }
                        }
                    }, this);
                } else {
                    // A null tag makes a tap on the audio button return without playing.
                    audioButton.setTag(null);
                    audioButton.setImageResource(R.drawable.icon_pause);
                }
                break;
            case 4:
                titleText.setText(R.string.ms_reply_dialog_practice);
                if (!TextUtils.isEmpty(questionBean.getTitle())) {
                    titleTextSecondary.setText(questionBean.getTitle());
                    titleTextSecondary.setVisibility(View.VISIBLE);
                } else {
                    titleTextSecondary.setText("");
                }
                if (!TextUtils.isEmpty(questionBean.getSubTitle())) {
                    subTitleText.setText(questionBean.getSubTitle());
                    subTitleText.setVisibility(View.VISIBLE);
                } else {
                    subTitleText.setVisibility(View.GONE);
                }
                audioButton.setVisibility(View.GONE);
                break;
            default: break;
        }

        // For every type except fill-blank, the adapter is reloaded only when options exist, and
        // the selection is cleared first so the first-tap guard in the item listener accepts a new
        // choice.
        if (questionBean.getType() != 2) {
            optionContainer.setVisibility(View.VISIBLE);
            fillBlankContainer.setVisibility(View.GONE);
            if ((questionBean.getOptions() != null) && questionBean.getOptions().size() > 0) {
                optionAdapter.setSelectedOption(null, -1);
                optionAdapter.replaceData(questionBean.getOptions());
            }
        } else {
            optionContainer.setVisibility(View.GONE);
            fillBlankContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows or hides Next together with the translation block for the current question. Showing
     * reveals the translation rows only when the question has translation text; hiding removes all
     * of them.
     */
    public void setNavigationVisible(boolean isVisible) {
        if (isVisible) {
            nextButton.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(questionList.get(currentIndex).getTranslation())) {
                translationLabel.setVisibility(View.VISIBLE);
                translationText.setVisibility(View.VISIBLE);
                translationDivider.setVisibility(View.VISIBLE);
                translationText.setText(questionList.get(currentIndex).getTranslation());
            } else {
                translationLabel.setVisibility(View.GONE);
                translationText.setVisibility(View.GONE);
                translationDivider.setVisibility(View.GONE);
            }
        } else {
            nextButton.setVisibility(View.GONE);
            translationLabel.setVisibility(View.GONE);
            translationText.setVisibility(View.GONE);
            translationDivider.setVisibility(View.GONE);
        }
    }


}
