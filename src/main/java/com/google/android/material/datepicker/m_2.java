package com.google.android.material.datepicker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import vr.development.nature.wallpapers.hd.R;

/**
 * Click listener of the credit image: opens the image service that the wallpapers come from.
 */
public final class m_2 implements View.OnClickListener {
    public final int kind;
    public final Object holder;

    public m_2(int kind, Object holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Uri service = Uri.parse(view.getContext().getString(R.string.image_service_url));
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, service.buildUpon().path("/").build()));
    }
}
