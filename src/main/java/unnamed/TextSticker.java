/*
 * Sticker that draws a background drawable and a block of text inside it, fitting the text to its
 * bounds. Setters store text, colour, font, shadow and underline on a shared TextPaint. fitText
 * then picks a text size, cuts text that still overflows and builds the StaticLayout that draw
 * renders. Width and height are plain fields that feed both bounds rectangles, and draw needs
 * fitText to have built a layout first.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

import braberex.MirrorPhotoEditor.R;

public class TextSticker extends Sticker {

    public final Rect textBounds;
    public final Rect drawableBounds;
    public final Context context;

    public String text;
    public Drawable drawable;
    public Layout.Alignment alignment;
    public TextPaint textPaint;
    public StaticLayout textLayout;
    public float maxTextSize;
    public float minTextSize;
    public int textColor = Color.BLACK;
    public int width;
    public int height;
    /**
     * Applied to the text paint only at draw time and starts at 0, so text stays invisible until
     * setAlpha is given a value.
     */
    public int alpha;
    public String fontFamily;
    public boolean shadowEnabled = false;
    public boolean underlineEnabled = false;
    /**
     * fontStyle and fontFamily are only stored; the typeface passed to setFont is what affects
     * drawing.
     */
    public String fontStyle = "Normal";
    public float lineSpacingMultiplier = 1.0f;
    public float lineSpacingExtra = 0.0f;
    public int layer;


    public TextSticker(@NonNull Context context) {
        this(context, null);
    }

    public TextSticker(@NonNull Context context, @Nullable Drawable drawable) {
        this.context = context;
        this.drawable = drawable;
        if (this.drawable == null) {
            // Without a given drawable a transparent background is used, so a sticker built
            // without one still has a background to draw.
            this.drawable = ContextCompat.getDrawable(context, R.drawable.sticker_transparent_background);
        }
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        drawableBounds = new Rect(0, 0, getWidth(), getHeight());
        textBounds = new Rect(0, 0, getWidth(), getHeight());
        // Sizes are in scaled pixels: with scaledDensity 3 the range is 30 to 96 pixels, and text
        // starts at the maximum.
        minTextSize = dpToPx(10);
        maxTextSize = dpToPx(32);
        alignment = Layout.Alignment.ALIGN_CENTER;
        textPaint.setTextSize(maxTextSize);
        textPaint.setAntiAlias(true);
    }

    @NonNull
    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    public TextSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        // Resets both rectangles to the current size, so calling this after setWidth and setHeight
        // is what makes the bounds match the sticker.
        drawableBounds.set(0, 0, getWidth(), getHeight());
        textBounds.set(0, 0, getWidth(), getHeight());
        return this;
    }

    @NonNull
    public TextSticker setText(@Nullable String text) {
        this.text = text;
        Log.d("ttttt","text: "+text+"   vv: "+this.text);
        return this;
    }

    @NonNull
    public TextSticker setTextColor(@ColorInt int color) {
        this.textColor = color;
        textPaint.setColor(color);
        return this;
    }


    @NonNull
    public TextSticker setAlignment(@NonNull Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    @NonNull
    public TextSticker fitText() {
        int height = textBounds.height();
        int width = textBounds.width();
        CharSequence text = getText();
        // Fitting happens only with text, a non-empty text area and a positive maximum size;
        // otherwise textLayout is left as it was.
        if ((text != null) && (text.length() > 0) && (height > 0) && (width > 0) && (maxTextSize > 0.0f)) {
            float textSize = maxTextSize;
            int textHeight = measureTextHeight(text, width, textSize);
            // Shrinks in 2-pixel steps, clamped at the minimum: from 96 with a minimum of 30 it
            // tries 96, 94, ... 32, 30, and stops when the text height fits or the minimum is
            // reached.
            while (textHeight > height && textSize > minTextSize) {
                textSize = Math.max(textSize - 2.0f, minTextSize);
                textHeight = measureTextHeight(text, width, textSize);
            }
            // Still too tall at the minimum size, so the text is cut to end on the line just above
            // the one at the bottom edge, which is the last line that fits.
            if (textSize == minTextSize && textHeight > height) {
                TextPaint paint = new TextPaint(textPaint);
                paint.setTextSize(textSize);
                StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false);
                if (layout.getLineCount() > 0) {
                    int lastLine = layout.getLineForVertical(height) - 1;
                    if (lastLine >= 0) {
                        int start = layout.getLineStart(lastLine);
                        int end = layout.getLineEnd(lastLine);
                        float lineWidth = layout.getLineWidth(lastLine);
                        float ellipseWidth = paint.measureText("");
                        // Drop characters from the end of the last visible line until it fits
                        while (width < lineWidth + ellipseWidth) {
                            end--;
                            lineWidth = paint.measureText(text.subSequence(start, end + 1).toString());
                        }
                        // Stores the cut text through setText, so the layout built below uses the
                        // shortened string.
                        setText("" + text.subSequence(0, end));
                    }
                }
            }
            // measureTextHeight changed the paint's size on each try, so the chosen size is set
            // again before the final layout.
            textPaint.setTextSize(textSize);
            // Built from the stored text and the textBounds width with the chosen alignment,
            // unlike the measuring layouts, which use normal alignment.
            textLayout = new StaticLayout(this.text, textPaint, textBounds.width(), alignment, lineSpacingMultiplier, lineSpacingExtra, true);
        }
        return this;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getWidth() {
        setWidth(width);
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int getHeight() {
        setHeight(height);
        return height;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Matrix matrix = getMatrix();
        canvas.save();
        canvas.concat(matrix);

        if (drawable != null) {
            drawable.setBounds(drawableBounds);
            drawable.draw(canvas);
        }
        canvas.restore();
        canvas.save();
        canvas.concat(matrix);
        // When the text spans the full sticker width it is centred vertically in the sticker;
        // otherwise it is placed at the text bounds' corner and centred within their height.
        if (textBounds.width() == getWidth()) {
            canvas.translate(0, getHeight() / 2 - textLayout.getHeight() / 2);
        } else {
            canvas.translate(textBounds.left, textBounds.top + (textBounds.height() / 2 - textLayout.getHeight() / 2));
        }
        textPaint.setAlpha(alpha);
        textLayout.draw(canvas);
        canvas.restore();
    }

    public void addShadow() {
        textPaint.setShadowLayer(5f, 0f, 0f, Color.BLACK);
        shadowEnabled = true;
    }

    public void clearShadow() {
        textPaint.setShadowLayer(0f, 0f, 0f, 0);
        shadowEnabled = false;
    }

    @NonNull
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        this.alpha = alpha;
    }

    public int getAlpha() {
        return this.alpha;
    }

    @NonNull
    public TextSticker setFont(@Nullable Typeface typeface, String fontFamily) {
        this.fontFamily = fontFamily;
        textPaint.setTypeface(typeface);
        return this;
    }

    public void setLayer(int layer){
        this.layer = layer;
    }

    public int getLayer(){
        return this.layer;
    }

    /**
     * Leaves textPaint at the measured size as a side effect; fitText resets it afterwards.
     */
    public int measureTextHeight(@NonNull CharSequence text, int textWidth, float textSize) {
        textPaint.setTextSize(textSize);
        StaticLayout layout = new StaticLayout(text, textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, true);
        return layout.getHeight();
    }

    public final float dpToPx(float dp) {
        // Uses scaledDensity, so text sizes follow the user's font scale as well as screen
        // density.
        return context.getResources().getDisplayMetrics().scaledDensity * dp;
    }

    public void setFontStyle(String fontStyle) {
        this.fontStyle = fontStyle;
    }

    public void underline() {
        textPaint.setUnderlineText(true);
        underlineEnabled = true;
    }

    public void removeUnderline() {
        textPaint.setUnderlineText(false);
        underlineEnabled = false;
    }

    @Nullable
    public String getText() {
        return text;
    }
}
