/*
 * Shows a two-line notice dialog with a close icon and a confirm button, each of which posts an
 * Integer on the "dismiss" EventBus tag before closing: 2 for close, 1 for confirm. Text can be
 * set as two string resource ids or two strings, before or after show; show uses the ids when
 * msgOne is non-zero and the strings otherwise. Views are looked up in onCreate, so they are null
 * until the dialog has first been shown.
 */
package zenvafen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;

import org.simple.eventbus.EventBus;

public class VehicleDialog extends AlertDialog{
    ImageView ivDelete;
    Button btnSure;
    TextView msgOne_tv, msgTwo_tv;
    /**
     * 0 means no resource id has been set, which makes show fall back to msg1 and msg2.
     */
    int msgOne, msgTwo;
    String msg1 = "", msg2 = "";

    public VehicleDialog(Context context) {
        super(context);
    }

    public VehicleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public VehicleDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vehicle);
        ivDelete = (ImageView) findViewById(R.id.iv_delete);
        btnSure = (Button) findViewById(R.id.btn_sure);
        msgOne_tv = (TextView) findViewById(R.id.msgOne_tv);
        msgTwo_tv = (TextView) findViewById(R.id.msgTwo_tv);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribers on "dismiss" tell close (2) from confirm (1) by this value.
                EventBus.getDefault().post(2, "dismiss");
                dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(1, "dismiss");
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // On first use super.show runs onCreate, so the text views exist before the text is set
        // below.
        super.show();
        // Only msgOne is tested: once an int id is set, strings set later are ignored by show,
        // though setMsg(String) still updates a dialog that is already showing.
        if (msgOne == 0) {
            msgOne_tv.setText(msg1);
            msgTwo_tv.setText(msg2);
        } else {
            msgOne_tv.setText(msgOne);
            msgTwo_tv.setText(msgTwo);
        }
    }

    /**
     * 设置提醒文字
     *
     * @param oneTxt
     * @param twoTxt
     */
    public void setMsg(int oneTxt, int twoTxt) {
        msgOne = oneTxt;
        msgTwo = twoTxt;
        // The views are written directly only while showing; otherwise show applies the stored
        // values later.
        if (isShowing()) {
            msgOne_tv.setText(oneTxt);
            msgTwo_tv.setText(twoTxt);
        }
    }

    /**
     * 设置提醒文字
     *
     * @param oneTxt
     * @param twoTxt
     */
    public void setMsg(String oneTxt, String twoTxt) {
        msg1 = oneTxt;
        msg2 = twoTxt;
        if (isShowing()) {
            msgOne_tv.setText(oneTxt);
            msgTwo_tv.setText(twoTxt);
        }
    }

    /**
     * Replaces the confirm handler, so the dismiss event and dismiss call set in onCreate no
     * longer run on confirm; btnSure is null until the dialog has been shown once, so this has to
     * be called after show.
     */
    public void setOnClick(View.OnClickListener onClick) {
        btnSure.setOnClickListener(onClick);
    }
}
