/*
 * Builds the bar from two rows inside one container. One row holds the sort spinner and the
 * check-word field, the other the Heat, "?" and Peek buttons. setLayoutMode stacks the rows or
 * sets them side by side. getBarHeight reports the bar height left below them, which drops to zero
 * while setCollapsed holds the bar collapsed. Each control's listener is handed this bar, and the
 * check field's watcher reads the word list as the user types.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.ToggleButton;

/**
 * The configuration bar under the results: sort spinner, check-word field, Heat, "?" and Peek.
 * Pinned to the bottom of the screen, it stretches over the space left below the results; that
 * spare height is what the board may grow into, unless the bar is collapsed.
 */
@SuppressLint("ViewConstructor")
public class HostView extends LinearLayout implements BoardRefreshable {
    public ToggleButton heatBox;
    public ToggleButton guidedTourBox;
    public View focusedChild = null;
    /**
     * Holds the two rows; its height is what getBarHeight subtracts.
     */
    private LinearLayout controls;
    private Spinner sortSpinner;
    private LetterEditText checkWordField;
    /**
     * Set only by setCollapsed and read by getBarHeight.
     */
    private boolean collapsed = false;

    public HostView(Context context, boolean landscape) {
        super(context);
        setOrientation(VERTICAL);
        // The game view behind is black and the theme's text is dark.
        setBackgroundColor(Color.LTGRAY);
        controls = new LinearLayout(context);
        LinearLayout fieldRow = new LinearLayout(context);
        LinearLayout buttonRow = new LinearLayout(context);

        sortSpinner = new Spinner(context);
        // Ids come from MenuItemId ordinals so each control can be found by id.
        sortSpinner.setId(MenuItemId.SORT_TYPE.ordinal());
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context,
                ArrayResources.sort_type_names_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sortSpinner.setAdapter(adapter);
        sortSpinner.setOnItemSelectedListener(new SortSelectionListener(this));

        checkWordField = new LetterEditText(this, context);
        checkWordField.setId(MenuItemId.CHECK_WORD_EDIT_TEXT.ordinal());
        checkWordField.setHint("Check Word");
        checkWordField.setSingleLine(true);
        // Capital letters with no suggestions keep typed text close to the word list's A to Z
        // form.
        checkWordField.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        checkWordField.addTextChangedListener(new CheckWordWatcher(checkWordField));

        heatBox = newToggle(context, MenuItemId.HEAT_BUTTON, "Heat");
        heatBox.setOnClickListener(new HeatToggleListener(this));
        guidedTourBox = newToggle(context, MenuItemId.ON_SCREEN_HELP_BUTTON, "?");
        guidedTourBox.setOnClickListener(new GuidedTourToggleListener(this));
        Button peek = new Button(context);
        peek.setId(MenuItemId.PEEK_BEHIND.ordinal());
        peek.setText("Peek");
        peek.setOnTouchListener(new PeekTouchListener(this));
        // Minimum widths and padding are cleared on all three buttons so each fits in a third of a
        // narrow row. TextView and View keep separate minimums, which is why both calls are made.
        for (Button button : new Button[] { heatBox, guidedTourBox, peek }) {
            button.setMinWidth(0);
            button.setMinimumWidth(0);
            button.setPadding(0, 0, 0, 0);
        }

        // Zero width with equal weights splits each row evenly between its controls.
        fieldRow.addView(sortSpinner, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        fieldRow.addView(checkWordField, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttonRow.addView(heatBox, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttonRow.addView(guidedTourBox, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttonRow.addView(peek, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // These params are replaced by setLayoutMode, which the constructor calls last.
        controls.addView(fieldRow, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        controls.addView(buttonRow, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Must run after the rows are added, because it rewrites their layout params.
        setLayoutMode(landscape);
    }

    private static ToggleButton newToggle(Context context, MenuItemId id, String label) {
        ToggleButton box = new ToggleButton(context);
        box.setId(id.ordinal());
        box.setTextOn(label);
        box.setTextOff(label);
        box.setChecked(false);
        return box;
    }

    EditText getInputField() {
        return checkWordField;
    }

    /**
     * All three getters return the same check-word field.
     */
    EditText getSearchField() {
        return checkWordField;
    }

    EditText getEditText() {
        return checkWordField;
    }

    void setSortIndex(int index) {
        sortSpinner.setSelection(index);
    }

    /**
     * Collapsed while the guided tour runs (the callers pass the tour's state); the "?" box shows
     * it.
     */
    void setCollapsed(boolean collapse) {
        collapsed = collapse;
        guidedTourBox.setChecked(collapse);
        // Asks for a new layout so the parent can measure again with the new bar height.
        requestLayout();
    }

    /**
     * The height left under the controls, 0 while collapsed or not yet laid out.
     */
    int getBarHeight() {
        if (collapsed)
            return 0;
        // Example: a 300 px bar over 120 px of controls leaves 180 px. Before layout both heights
        // are 0, giving 0.
        return getHeight() - controls.getHeight();
    }

    /**
     * Beside the board (wide) the bar is narrow, so the buttons go under the sort and check-word
     * row; stacked, they share one row.
     */
    @Override
    public void setLayoutMode(boolean isWide) {
        // Wide mode stacks the rows, each at full width; narrow mode sets them side by side, each
        // taking half by weight.
        controls.setOrientation(isWide ? VERTICAL : HORIZONTAL);
        for (int i = 0; i < controls.getChildCount(); i++)
            controls.getChildAt(i).setLayoutParams(isWide
                    ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    : new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
