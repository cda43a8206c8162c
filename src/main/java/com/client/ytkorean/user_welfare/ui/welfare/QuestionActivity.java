/*
 * Runs a chat-style questionnaire. Each question arrives from QuestionPresenter, and its lines are
 * revealed one at a time in the conversation list by timed handler messages, after which the
 * option panel appears. Submitting adds the user's answer as a right-side bubble, hides the panel
 * and posts SingleAnswerTask or MultiAnswerTask, which ask the presenter for the next question.
 * replyBeans, currentQuestion and currentStep are shared between the reply callback and handleMes
 * to pace the reveal. Errors hand off to LoadingActivity through readyGoThenKill.
 */
package com.client.ytkorean.user_welfare.ui.welfare;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.module.QuestionBean;
import com.client.ytkorean.user_welfare.module.ReplyBean;
import com.client.ytkorean.user_welfare.ui.welfare.load.LoadingActivity;
import com.client.ytkorean.library_base.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/Welfare/Welfare")
public class QuestionActivity extends BaseActivity<QuestionPresenter> implements QuestionConstract.View {

     ImageView mAnim;
     RecyclerView mQuestion;
    /**
     * Holds the latest question reply; the answer tasks read its id when they send an answer.
     */
    QuestionBean mData;
     TextView mNext;
     RecyclerView mOptions;

    RelativeLayout rlOption;
    TextView mMult;

    /**
     * Queued left-side lines for the current question, which handleMes shows in order.
     */
    List<ReplyBean> replyBeans = new ArrayList<>();
    private QuestionAdapter questionAdapter;
    OptionAdapter optionAdapter;
    private int multiSelect;
    /**
     * Index of the next replyBeans entry to show.
     */
    private int currentQuestion=0;
    /**
     * Counts submitted answers; while it is 0, the intro line from initQuestionList stays queued
     * ahead of the first question.
     */
    private int currentStep=0;//当前问题的步骤




    /**
     * Message code that drives the paced reveal in handleMes.
     */
    public final int UPDATE_QUESTION = 200;





    @Override
    protected int getLayoutId() {
        return R.layout.activity_question;
    }





    private void initOptions(List<String> options) {
        // More than four options gives three columns, otherwise two; for example, five options lay
        // out as a row of 3 and a row of 2.
        GridLayoutManager manager = new GridLayoutManager(getContext(), options.size() > 4 ? 3 : 2);
        mOptions.setLayoutManager(manager);

        // A new adapter for each question resets all selection state.
        optionAdapter = new OptionAdapter(options, multiSelect);
        mOptions.setAdapter(optionAdapter);
        optionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Multi-select toggles the tapped flag and redraws only that cell; single-select
            // replaces the choice and redraws every cell.
            if (optionAdapter.isMult == 1) {
                if (optionAdapter.selectArray[position] == 1) {
                    optionAdapter.selectArray[position] = 0;
                } else {
                    optionAdapter.selectArray[position] = 1;
                }
                optionAdapter.notifyItemChanged(position);
            }else{
                optionAdapter.setSelectIndex(position);
            }
        });
    }
    private void initQuestionList() {
        mQuestion.setLayoutManager(new LinearLayoutManager(getContext()));

        // Intro line queued before any question; it survives the first getQuestionSuccess because
        // currentStep is still 0 at that point.
        replyBeans.add(new ReplyBean(true, "为更好的量身定制学习计划帮助\n小可爱快速提升英语能力，问一下你！"));


        // Starts empty; rows are added by handleMes and by submitting an answer.
        questionAdapter = new QuestionAdapter(new ArrayList<>());
        mQuestion.setAdapter(questionAdapter);
    }


    @Override
    public void getQuestionSuccess(QuestionBean data) {
        this.mData = data;
        // mData is stored even for an empty reply, but in that case the list and options are left
        // as they are.
        if(data==null||data.getData()==null){
            return;
        }
        // Removes the previous question's conversation one row at a time from the top.
        while (questionAdapter.getData()!=null&&questionAdapter.getData().size()>0){
            questionAdapter.remove(0);
        }
        // Restarts the reveal from the first queued line.
        currentQuestion=0;

        // This message is handled no sooner than 500 ms later, after this method has queued the
        // new lines below.
        mHandler.sendEmptyMessageDelayed(UPDATE_QUESTION,500);
        // After the first answer, the old lines are dropped so only the new question is queued;
        // for the first question the intro line stays ahead of it.
        if(currentStep!=0){
            replyBeans.clear();
        }

        replyBeans.add(new ReplyBean(true, data.getData().getQuestion()));

        // A value of 1 allows several answers; any other value means a single choice.
        multiSelect = data.getData().getMultiSelect();

        if (multiSelect == 1) {
            mMult.setText("可多选");
        } else {
            mMult.setText("请选择");
        }

        // Options are rebuilt while the panel is hidden; handleMes shows the panel once all lines
        // are out.
        initOptions(data.getData().getAnswer());

    }

    @Override
    public void error(String err) {
      readyGoThenKill(LoadingActivity.class);
    }


    @Override
    protected void handleMes(Message msg) {
        super.handleMes(msg);
        // Shows one queued line per message and schedules the next; when no line is left, it
        // reveals the option panel.
        if (msg.what == UPDATE_QUESTION) {//更新问题答案
           if(currentQuestion<=replyBeans.size()-1){
               questionAdapter.addData(replyBeans.get(currentQuestion));
               currentQuestion++;
               // The next gap is 1200 ms while more than one line is still queued, otherwise 500
               // ms. With the intro plus a question, the intro shows at 500 ms, the question at
               // 1000 ms and the panel at 1500 ms.
               if(currentQuestion<replyBeans.size()-1) {
                   mHandler.sendEmptyMessageDelayed(UPDATE_QUESTION, 1200);
               }else {
                   mHandler.sendEmptyMessageDelayed(UPDATE_QUESTION, 500);
               }
            }else {
               // Every queued line has been shown, so the option panel becomes visible for
               // answering.
               rlOption.setVisibility(View.VISIBLE);
           }
        }
    }

    /**
     * Without a call to super, the back key has no effect on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setMode(this,true,getResources().getColor(R.color.bg_theme_color));
        ImageLoader2.getInstance().displayWithCallback(mAnim,"http://res.example/ielts/20210114/b0baee9d279d34fa1dfd71aadb908c3f.gif");
        initQuestionList();

        mNext.setOnClickListener(view -> {


            //提交答案
            if (multiSelect == 1)//多选
            {
                if (optionAdapter.selectArray != null) {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < optionAdapter.selectArray.length; i++) {
                        if (optionAdapter.selectArray[i] == 1) {
                            // Each chosen option is followed by a comma; choosing positions 0 and
                            // 2 of [A, B, C] gives "A,C,".
                            sb.append(optionAdapter.getItem(i) + ",");
                        }
                    }

                    if(sb.length()>0){
                        // The bubble drops the trailing comma; the buffer keeps it, and
                        // MultiAnswerTask trims it before sending.
                        questionAdapter.addData(new ReplyBean(false,sb.substring(0,sb.length()-1)));
                        // Hiding the panel blocks further submits until handleMes shows it again
                        // for the next question.
                        rlOption.setVisibility(View.GONE);
                        currentStep++;
                        // The 800 ms wait lets the answer bubble appear before the next request;
                        // View.postDelayed runs the task on the main thread.
                        mQuestion.postDelayed(new MultiAnswerTask(this,sb),800);

                    }else {
                        showToast("至少选择一个~");
                    }


                } else {
                    showToast("空");
                }
            } else {
                //单选
                if(optionAdapter.selectIndex!=-1){
                    questionAdapter.addData(new ReplyBean(false, (String) optionAdapter.getItem(optionAdapter.selectIndex)));
                    rlOption.setVisibility(View.GONE);
                    currentStep++;
                    mQuestion.postDelayed(new SingleAnswerTask(this),800);
                }
            }
        });
        // Starts the flow after the listener is set; the reply comes back through
        // getQuestionSuccess or error.
        presenter.getQuestionFirst();
    }

    @Override
    protected QuestionPresenter createPresenter() {
        return new QuestionPresenter(this);
    }

    @Override
    protected void initData() {

    }


}
