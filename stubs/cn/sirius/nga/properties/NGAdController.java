// Stand-in for the NGA ad SDK (an ad service, not part of this project): what every loaded ad does.
// showAd puts up a plain placeholder ad, a solid-colour box with a "Close" button, in the request's
// container, or in a Dialog where it has none; the button takes it away and tells the listener.
package cn.sirius.nga.properties;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

public abstract class NGAdController {
    final NGAdProperties properties;
    private final int colour;
    private LinearLayout placeholder;
    private Dialog dialog;

    NGAdController(NGAdProperties properties, int colour) {
        this.properties = properties;
        this.colour = colour;
    }

    public void showAd() {
        placeholder = new LinearLayout(properties.getActivity());
        placeholder.setBackgroundColor(colour);
        placeholder.setPadding(16, 16, 16, 16);
        Button close = new Button(properties.getActivity());
        close.setId(android.R.id.closeButton);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remove();
                properties.getListener().onCloseAd();
            }
        });
        placeholder.addView(close);
        if (properties.container != null) {
            properties.container.addView(placeholder, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            dialog = new Dialog(properties.getActivity());
            dialog.setContentView(placeholder);
            dialog.show();
        }
        properties.getListener().onShowAd();
    }

    void remove() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (placeholder != null) {
            properties.container.removeView(placeholder);
        }
        dialog = null;
        placeholder = null;
    }
}
