// Stand-in for Toaster's IToastStyle (not served here): the view a toast shows and where it shows it.
package com.hjq.toast.config;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public interface IToastStyle<V extends View> {
    /** A TextView, or a view holding a TextView with the id android.R.id.message. */
    V createView(Context context);

    default int getGravity() { return Gravity.CENTER; }

    default int getXOffset() { return 0; }

    default int getYOffset() { return 0; }

    default float getHorizontalMargin() { return 0; }

    default float getVerticalMargin() { return 0; }
}
