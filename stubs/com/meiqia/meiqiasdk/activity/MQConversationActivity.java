// Stand-in for the Meiqia chat screen; no chat service is reachable, so it says so and names the client.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;

/**
 * Shows that customer chat is unavailable, with the client id the chat would have been opened for.
 */
public class MQConversationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String clientId = getIntent().getStringExtra(MQIntentBuilder.EXTRA_CUSTOMIZED_ID);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, padding);
        message.setText("Customer chat is not available right now."
                + (clientId == null ? "" : "\nClient: " + clientId));
        setContentView(message);
    }
}
