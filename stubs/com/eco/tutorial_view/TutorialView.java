// Stand-in for the tutorial_view library (not served here): shows the hint that the layout puts in
// it and hides when tapped.
package com.eco.tutorial_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TutorialView extends LinearLayout {
    public TutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> setVisibility(GONE));
    }
}
