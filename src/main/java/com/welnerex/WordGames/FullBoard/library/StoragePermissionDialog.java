/*
 * Dialog with no title that the user cannot cancel, shown until storage write permission is
 * granted. One button asks the main activity to request WRITE_EXTERNAL_STORAGE under its request
 * code. The other button dismisses the dialog, finishes the activity and exits the process. A
 * static field tracks the shown instance so callers can test for it or cancel it; onStart sets it
 * and cancel clears it.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.Manifest.permission;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.Window;
import android.widget.Button;

class StoragePermissionDialog extends Dialog implements View.OnClickListener
{
    /**
     * Set in onStart and cleared in cancel; isInstanceShown and dismissIfShowing read only this
     * field.
     */
    static StoragePermissionDialog instance = null;
    main mainActivity = null;

    public StoragePermissionDialog( main activity, int themeResourceId )
    {
        super( activity, themeResourceId );
        mainActivity = activity;
        setCancelable( false );
        setCanceledOnTouchOutside( false );
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        // The views are set up here and again in onCreate, which sets the content view anew and
        // wires both buttons again.
        setupViews();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        instance = this;
    }

    @Override
    public void cancel()
    {
        super.cancel();
        instance = null;
    }

    public static boolean isInstanceShown()
    {
        return instance != null;
    }

    public static boolean dismissIfShowing()
    {
        if( instance != null )
        {
            instance.cancel();
            return true;
        }
        return false;
    }

    public void onClick( View view )
    {
        final int viewId = view.getId();
        if( viewId == IdRes.btnAskMeToApproveStoragePermission )
        {
            // The result comes back through the activity's permission callback under
            // main.storagePermissionRequestCode, and the dialog stays open meanwhile.
            ActivityCompat.requestPermissions
                    ( mainActivity
                    /* Activity   ctx         */ , new String[ ]
                    { permission.WRITE_EXTERNAL_STORAGE }
                    /* String[ ]  permissions */ , main.storagePermissionRequestCode
                    /* int        requestCode */ );
        }
        else if( viewId == IdRes.btnExitTheApp )
        {
            dismiss();
            mainActivity.finish();
            System.exit( 0 );
        }
    }

    public void setupViews()
    {
        setContentView( LayoutRes.storage_permissions_must_be_granted_dialog );
        Button btnAskButton = (Button) findViewById( IdRes.btnAskMeToApproveStoragePermission );
        Button btnExitButton = (Button) findViewById( IdRes.btnExitTheApp );

        btnAskButton.setEnabled( true );
        btnAskButton.setOnClickListener( this );

        btnExitButton.setEnabled( true );
        btnExitButton.setOnClickListener( this );
    }

    @Override
    protected void onCreate( final Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setupViews();
    }
}
