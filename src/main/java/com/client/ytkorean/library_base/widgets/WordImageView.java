package com.client.ytkorean.library_base.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An icon button that shows its word (its content description, in android:textColor) after the icon, within its own
 * bounds: for the controls that the code holds as ImageViews. Its width is wrap_content.
 */
public class WordImageView extends AppCompatImageView {
    private Paint paint; // null while View's constructor sets the content description
    private String word = "";
    private float gap;
    private int endPadding;

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor});
        paint.setColor(a.getColor(0, 0xFF222222));
        a.recycle();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        endPadding = getPaddingRight();
        setContentDescription(getContentDescription());
    }

    /** The word takes room after the icon, before the end padding. */
    @Override
    public void setContentDescription(CharSequence description) {
        super.setContentDescription(description);
        if (paint == null) return;
        word = description == null ? "" : description.toString();
        int room = word.isEmpty() ? 0 : (int) Math.ceil(gap + paint.measureText(word));
        setPadding(getPaddingLeft(), getPaddingTop(), endPadding + room, getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawText(word, getWidth() - getPaddingRight() + gap, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }
}
