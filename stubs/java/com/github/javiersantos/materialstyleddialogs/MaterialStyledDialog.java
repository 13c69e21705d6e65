// Stand-in for MaterialStyledDialogs (com.github.javiersantos), which no registry here serves: a
// dialog with a coloured header showing the icon, then the title, the description or a custom
// view, and up to two buttons. Animations are not played. Only what the app calls.
package com.github.javiersantos.materialstyleddialogs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Duration;

public class MaterialStyledDialog extends MaterialDialog {

    MaterialStyledDialog(Builder builder) {
        super(builder.context);
        Context context = builder.context;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        ImageView header = new ImageView(context);
        header.setMinimumHeight((int) (96 * context.getResources().getDisplayMetrics().density));
        header.setScaleType(ImageView.ScaleType.CENTER);
        header.setBackgroundColor(builder.headerColor);
        header.setImageDrawable(builder.icon);
        content.addView(header);
        if (builder.title != null) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(20);
            title.setPadding(24, 16, 24, 8);
            content.addView(title);
        }
        if (builder.description != null) {
            TextView description = new TextView(context);
            description.setText(builder.description);
            description.setPadding(24, 8, 24, 8);
            content.addView(description);
        }
        if (builder.customView != null) {
            content.addView(builder.customView);
        }
        if (builder.scrollable) {
            ScrollView scroll = new ScrollView(context);
            scroll.addView(content);
            setView(scroll);
        } else {
            setView(content);
        }
        setCancelable(builder.cancelable);
        setAction(DialogAction.POSITIVE, builder.positiveText, builder.positiveCallback);
        setAction(DialogAction.NEGATIVE, builder.negativeText, builder.negativeCallback);
    }

    public static class Builder {
        final Context context;
        CharSequence title;
        CharSequence description;
        View customView;
        Drawable icon;
        int headerColor;
        boolean cancelable = true;
        boolean scrollable;
        CharSequence positiveText;
        CharSequence negativeText;
        SingleButtonCallback positiveCallback;
        SingleButtonCallback negativeCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder withIconAnimation(boolean animate) {
            return this;
        }

        public Builder withDialogAnimation(boolean animate, Duration duration) {
            return this;
        }

        public Builder setScrollable(boolean scrollable) {
            this.scrollable = scrollable;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setHeaderColor(int colorRes) {
            this.headerColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder setIcon(int drawableRes) {
            this.icon = ContextCompat.getDrawable(context, drawableRes);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(CharSequence description) {
            this.description = description;
            return this;
        }

        public Builder setCustomView(View view) {
            this.customView = view;
            return this;
        }

        public Builder setPositiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.positiveCallback = callback;
            return this;
        }

        public Builder setPositive(CharSequence text, SingleButtonCallback callback) {
            this.positiveText = text;
            this.positiveCallback = callback;
            return this;
        }

        public Builder setNegative(CharSequence text, SingleButtonCallback callback) {
            this.negativeText = text;
            this.negativeCallback = callback;
            return this;
        }

        public MaterialStyledDialog build() {
            return new MaterialStyledDialog(this);
        }
    }
}
