/*
 * Shows the prompt to add a fingerprint unlock. Views are looked up in onCreateView and only get
 * listeners in onViewCreated, so both fields are set by the time they are used. Both clickable
 * views share one listener type that receives this fragment and a code, and onCloseFinger ends the
 * hosting activity.
 */
package io.garvotix.exchange.main.lockactivity.finger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.base.ui.BaseFragment;

import lock.finger.FingerClickListener;

public class FragmentAddFinger extends BaseFragment {
    public TextView addLaterView;
    public MaterialButton openButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fm_add_finger_layout, container, false);

        openButton = rootView.findViewById(R.id.mbt_open);
        addLaterView = rootView.findViewById(R.id.tv_add_later);


        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Code 0 for the later text and 1 for the open button are the only thing that tells the
        // two clicks apart in the shared listener type.
        addLaterView.setOnClickListener(new FingerClickListener(this, 0));
        openButton.setOnClickListener(new FingerClickListener(this, 1));
    }

    /**
     * The user chose to add the fingerprint later: the lock stays as it is and the screen closes.
     */
    public final void onCloseFinger() {
        getHostActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }
}
