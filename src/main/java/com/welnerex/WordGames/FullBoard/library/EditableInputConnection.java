/*
 * From ICE_CREAM_SANDWICH on, hands the input method a reused SlashStringBuilder seeded with
 * SlashStringBuilder.SEPARATOR and sends one-character backspaces as DEL key events; earlier
 * versions keep BaseInputConnection's behavior.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;

public class EditableInputConnection extends BaseInputConnection
  {
  Editable editable = null;

  public EditableInputConnection(View view, boolean fullEditor)
    {
    super(view, fullEditor);
    }

  public Editable getEditable()
    {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
      {
      // Whenever the buffer is missing or empty the separator is put in and the cursor set to
      // offset 1, so it is never returned empty.
      if (editable == null)
        {
        editable = new SlashStringBuilder(SlashStringBuilder.SEPARATOR);
        Selection.setSelection(editable, 1);
        }
      else if (editable.length() == 0)
        {
        editable.append(SlashStringBuilder.SEPARATOR);
        Selection.setSelection(editable, 1);
        }
      return editable;
      }
    else
      {
      return super.getEditable();
      }
    }

  public boolean deleteSurroundingText(int left, int right)
    {
    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) && (left == 1) && (right == 0))
      {
      // If the down event is rejected, the && skips the up event and returns false.
      return super.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
             && super.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
      }
    else
      {
      return super.deleteSurroundingText(left, right);
      }
    }
  }
