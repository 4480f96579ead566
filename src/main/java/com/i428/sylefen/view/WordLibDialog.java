/*
 * Builds the category choice dialog from WordManager's categories and private-only flag, with one
 * checkbox per category showing its word count, and writes the choice back to WordManager on OK.
 * WordLibAdapter shows the boxes held in checkBoxes, and WordLibClickListener routes both buttons
 * to onButtonClick. A confirmed choice is then reported through the callback given to setCallback.
 */
package com.i428.sylefen.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.Toast;

import com.i428.sylefen.R;
import com.i428.sylefen.core.SpyApplication;
import com.i428.sylefen.core.WordManager;
import com.i428.sylefen.listener.PlayersListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog listing one checkbox per word category, plus privateCheckBox, which mirrors
 * WordManager.privateOnly.
 */
public class WordLibDialog extends Dialog {
	
	private GridView gridView;
	private CheckBox privateCheckBox;
	List checkBoxes;
	private PlayersListener callback;
	private Context context;

	public WordLibDialog(Context context) {
		
		super(context, R.style.AppDialog);
		this.context=context;
		// The title feature has to be requested before the content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.word_lib_view);
	
		privateCheckBox=(CheckBox)this.findViewById(R.id.wl_private);
		gridView=(GridView)this.findViewById(R.id.wl_options);
		WordManager wordManager=WordManager.getInstance();
		List<String> cats=wordManager.categories;
		// The dialog starts from the stored state, so reopening it shows the last saved choice.
		if (wordManager.privateOnly) privateCheckBox.setChecked(true);
		else privateCheckBox.setChecked(false);
		
		// Position in checkBoxes equals the category index used by getCategoryCount,
		// isCategorySelected and setCategories.
		checkBoxes=new ArrayList<CheckBox>();
		// With null categories the grid stays empty, and only privateCheckBox can satisfy OK.
		if (cats!=null) {
			int i=0;
			for (String catName : cats) {
				CheckBox checkBox=new CheckBox(context);
				checkBox.setTextColor(context.getResources().getColor(R.color.chat_dialog_text));
				checkBox.setTextSize(12);
				// Sizes are given in dp and converted to pixels so cells scale with screen
				// density.
				checkBox.setHeight(SpyApplication.getInstance().dpToPx(32));
				checkBox.setWidth(SpyApplication.getInstance().dpToPx(130));
				// The count is read with i before the increment and the selection check below uses
				// i-1, so both calls see the same index: the third category reads index 2 for its
				// label and for its checked state.
				checkBox.setText(catName+"("+wordManager.getCategoryCount(i)+")");
				i++;
				if (wordManager.isCategorySelected(i-1)) checkBox.setChecked(true);
				else checkBox.setChecked(false);
				checkBoxes.add(checkBox);
				
			}
		}
		
		WordLibAdapter adapter=new WordLibAdapter(this);
		gridView.setAdapter(adapter);
		View.OnClickListener listener=new WordLibClickListener(this);
		((Button)this.findViewById(R.id.button_ok)).setOnClickListener(listener);
		((Button)this.findViewById(R.id.button_cancel)).setOnClickListener(listener);

	}
	
	
	/**
	 * OK collects the indices of checked boxes. With none checked and privateCheckBox unchecked, it
	 * shows a toast and stays open. Cancel only dismisses.
	 */
	void onButtonClick(int viewId) {
		if (viewId==R.id.button_ok) {
			List<Integer> selected=new ArrayList<Integer>();
			int i=0;
			for (Object obj: checkBoxes) {
				CheckBox checkBox=(CheckBox)obj;
				if (checkBox.isChecked()) {
					// i counts every box, checked or not, so each stored value is that box's
					// position, which is its category index.
					selected.add(i);
				}
				i++;
			}
			
			if (!privateCheckBox.isChecked() && selected.size()<1) {
				Toast toast=Toast.makeText(context, R.string.select_chatlog, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			} else {
				WordManager wordManager=WordManager.getInstance();
				// Both settings are stored even when privateCheckBox is checked, so the category list
				// may be empty.
				wordManager.setPrivateOnly(privateCheckBox.isChecked());
				wordManager.setCategories(selected);
				
				// callback is used without a null check, so setCallback must be called before OK
				// can get past the check above.
				callback.onPlayersUpdated(3);
			}
		}
		this.dismiss();
	}


	public void setCallback(PlayersListener listener) {
		this.callback=listener;
	}

}
