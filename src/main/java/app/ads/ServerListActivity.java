/*
 * An activity whose onCreate only calls the superclass and sets activity_server_list; it reads no
 * extras and keeps no state.
 */
package app.ads;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welnelin.opentun.R;

/**
 * The About OpenVPN screen: shows its layout and nothing more.
 */
public class ServerListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_list);
    }
}
