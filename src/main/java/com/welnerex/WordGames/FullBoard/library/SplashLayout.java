/*
 * Splash view that inflates the splash-screen layout centered inside itself and reports every
 * finished draw of its children to an optional DrawListener.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

public class SplashLayout extends LinearLayout
{
    private DrawListener listener = null;

    public SplashLayout( Context context )
    {
        super( context );
        // The context must be the main activity; the cast throws ClassCastException for any other
        // context.
        InputMethodManager mgr = (InputMethodManager) ( (main) getContext() ).getSystemService( Context.INPUT_METHOD_SERVICE );
        mgr.hideSoftInputFromInputMethod( getWindowToken(), 0 );
        // This view's own onDraw is skipped, but dispatchDraw still runs for the children, so
        // notifyDrawn keeps firing.
        setWillNotDraw( true );
        setDrawingCacheEnabled( false );
        setGravity( Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL );
        setWeightSum( 1.0f );
        LayoutInflater.from( context ).inflate( LayoutRes.splashscreen, this, true );
    }

    public void setListener( DrawListener listener )
    {
        this.listener = listener;
    }

    private void notifyDrawn()
    {
        if( listener != null )
            listener.onDrawn();
    }

    @Override
    protected void dispatchDraw( Canvas canvas )
    {
        // The children are drawn first, so the listener fires after the content is in place; with
        // no listener set, nothing happens.
        super.dispatchDraw( canvas );
        notifyDrawn();
    }
}
