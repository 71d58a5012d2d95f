package com.galrilio.feelingwalestatus.F_Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ActionProvider;
import android.view.View;

/**
 * Action-bar share item: when picked, it asks its listener for the extras of what is on screen
 * and sends them as plain text through a chooser.
 */
public class F_ShareActionProvider extends ActionProvider {

    public interface OnShareIntentUpdateListener {
        Bundle onShareIntentExtrasUpdate();
    }

    private final Context context;
    private OnShareIntentUpdateListener listener;

    public F_ShareActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    public void setOnShareIntentUpdateListener(OnShareIntentUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateActionView() {
        // No custom view: the item shows as a plain action and its click reaches
        // onPerformDefaultAction.
        return null;
    }

    @Override
    public boolean onPerformDefaultAction() {
        Bundle extras = listener == null ? null : listener.onShareIntentExtrasUpdate();
        if (extras != null) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtras(extras);
            context.startActivity(Intent.createChooser(sharingIntent, "Share text"));
        }
        return true;
    }
}
