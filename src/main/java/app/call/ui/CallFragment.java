/*
 * Builds the in-call control overlay and forwards user actions to the hosting activity through the
 * CallHost interface, which onAttach stores in a static field before onCreateView wires the
 * buttons. Hanging up finishes the activity, cancels the reveal timer and shows an ad whose
 * completion callback calls host.hangUp. Until the timer ends, a placeholder disconnect button
 * answers taps with a toast; the timer then swaps in the real button and the live label. onStart
 * reads the video flag from the arguments and hides camera switching for audio-only calls.
 */
package app.call.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.core.AdManager;
import app.ui.dialogs.SharedInstance;

import com.zenratix.girlmobilenumber.girlfriendsearch.R;

/**
 * Fragment for fullscreen call control.
 */
public class CallFragment extends Fragment {

    /**
     * Static, so it is shared by every instance of this fragment; onAttach sets it before
     * onCreateView runs, so the click handlers can rely on it.
     */
    public static CallHost host;
    public static TextView timeLabel, liveLabel;
    /**
     * Started in onCreateView and cancelled by the disconnect handler, so its onFinish stops
     * changing views after hang-up.
     */
    public CountDownTimer disconnectTimer;
    public ImageButton switchCameraButton;
    public ImageButton reportButton;
    public ImageButton micButton;
    public int micToggleCount = 0;     //initially mic is "on", so when click set off

    public boolean videoEnabled = true;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View controlView = inflater.inflate(R.layout.fragment_call, container, false);

        // Loads an ad up front; the disconnect handler later shows one through the same AdManager.
        AdManager.getInstance(getActivity()).loadAd(getActivity(), AdManager.adUnit, "");

        timeLabel = (TextView) controlView.findViewById(R.id.tv_time);
        liveLabel = (TextView) controlView.findViewById(R.id.live);

        // Create UI controls.
        final ImageButton disconnectButton = (ImageButton) controlView.findViewById(R.id.btn_call_disconnect);
        final ImageButton invisibleDisconnectButton = (ImageButton) controlView.findViewById(R.id.btn_call_disconnect_invisible);
        switchCameraButton = (ImageButton) controlView.findViewById(R.id.button_call_switch_camera);
        reportButton = (ImageButton) controlView.findViewById(R.id.btn_report_admin);
        micButton = (ImageButton) controlView.findViewById(R.id.button_call_toggle_mic);

        // Creates SharedInstance lazily and keeps any instance that already exists.
        if (SharedInstance.instance == null) {
            SharedInstance.instance = new SharedInstance();
        }
        // Add buttons click events.
        disconnectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
                disconnectTimer.cancel();
                // host.hangUp runs only inside onComplete, so the call is torn down once the ad
                // flow reports completion.
                AdManager.getInstance(getActivity()).showAd(getActivity(), new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        host.hangUp();
                    }
                }, 0, "Admob");
                Log.e("hangup", "disconnect");
            }
        });

        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Dialog dialog = new Dialog(getActivity(), R.style.DialogSlideAnim);

                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(android.view.WindowManager.LayoutParams.WRAP_CONTENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT);

                // A Dialog needs window features requested before its content is set, so this must
                // come before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_bottom);

                ((LinearLayout) dialog.findViewById(R.id.llayout_reportnudity)).setOnClickListener(new ReportNudityClickListener(CallFragment.this, dialog));

                ((LinearLayout) dialog.findViewById(R.id.llayout_reportlanguage)).setOnClickListener(new ReportLanguageClickListener(CallFragment.this, dialog));

                ((LinearLayout) dialog.findViewById(R.id.llayout_reportspam)).setOnClickListener(new ReportSpamClickListener(CallFragment.this, dialog));

                // The close icon finishes the whole activity, not just the dialog.
                ImageView iv_back = ((ImageView) dialog.findViewById(R.id.iv_close));
                iv_back.setOnClickListener(new CloseFragmentClickListener(CallFragment.this));
                dialog.show();

            }
        });

        switchCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                host.switchCamera();
            }
        });

        micButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // micToggleCount alternates between 0 and 1: a click at 0 shows the mic-off icon,
                // and a click at 1 restores the mic-on icon.
                if (micToggleCount == 0) {
                    micToggleCount += 1;
                    micButton.setImageResource(R.drawable.ic_mic_off_black_24dp);
                } else {
                    micToggleCount -= 1;
                    micButton.setImageResource(R.drawable.ic_mic_black_24dp);
                }
                // Opacity follows the host's mic state, not the counter: 1 when isMicOn returns
                // true, 0.3 otherwise.
                micButton.setAlpha(host.isMicOn() ? 1f : 0.3f);
            }
        });

        // Runs 8000 ms with 1000 ms ticks; onTick is empty, so only onFinish has an effect.
        disconnectTimer = new CountDownTimer(8000, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            @SuppressLint("WrongConstant")
            public void onFinish() {
                // Once the timer finishes, the real disconnect button and the live label appear,
                // and GONE takes the placeholder out of the layout.
                disconnectButton.setVisibility(View.VISIBLE);
                liveLabel.setVisibility(View.VISIBLE);
                invisibleDisconnectButton.setVisibility(View.GONE);
            }
        }.start();

        invisibleDisconnectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the placeholder only show a toast and leave the call running.
                Toast.makeText(getActivity(), "You can disconnect call after 5 seconds.", Toast.LENGTH_SHORT).show();
            }
        });
        return controlView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the activity does not implement CallHost.
        host = (CallHost) activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onStart() {
        super.onStart();
        Log.e("start", "resume");

        Bundle args = getArguments();
        if (args != null) {
            // A missing key falls back to true, so a call counts as video unless the flag is
            // false.
            videoEnabled = args.getBoolean("org.appspot.apprtc.VIDEO_CALL", true);
        }
        if (!videoEnabled) {
            // INVISIBLE hides the button but keeps its layout space; switchCameraButton is already
            // set, because onStart runs after onCreateView.
            switchCameraButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Implemented by the hosting activity; the button handlers call all three methods.
     */
    public interface CallHost {
        void hangUp();

        void switchCamera();

        boolean isMicOn();
    }
}
