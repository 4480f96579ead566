/*
 * Tests of the private word-pair page opened from the Discover tab. Setup reaches the page and
 * removes any rows already listed. The tests add pairs through the add dialog, select rows by item
 * click or with onSelect, delete them with onDelete(list) plus a confirmation, and compare the
 * list rows with SpyDatabase.listPrivWords.
 */
package com.sylefen.activity;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.core.SpyDatabase;
import com.i428.sylefen.core.WordManager;
import com.i428.sylefen.model.WordEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PriWordsActivityTest {

	private PriWordsActivity page;
	private ListView list;

	@Before
	public void openPrivateWords() throws Exception {
		TopTabControl host = AppHost.startApp();
		host.findViewById(R.id.tabbuttondiscover).performClick();
		DiscoverActivity tab = (DiscoverActivity) host.activityManager.getCurrentActivity();
		tab.onPrivateManage(null);
		page = AppHost.follow(tab);
		list = (ListView) page.findViewById(R.id.priv_words_list);
		// Leftover rows are selected in full and deleted; here onDelete gets null, unlike
		// confirmDelete, which passes the list and then confirms a dialog.
		if (list.getAdapter().getCount() > 0) {
			page.onSelect(null);
			page.onDelete(null);
		}
	}

	private void add(String first, String second) {
		page.onAdd(null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.name)).setText(first);
		((EditText) dialog.findViewById(R.id.nick)).setText(second);
		dialog.findViewById(R.id.button_ok).performClick();
	}

	/**
	 * A null result from the database counts as empty; stored entries print as first:second.
	 */
	private List<String> stored() {
		List<String> words = new ArrayList<String>();
		List rows = SpyDatabase.getInstance().listPrivWords();
		if (rows != null)
			for (Object r : rows)
				words.add(((WordEntry) r).word);
		return words;
	}

	private String row(int i) {
		// Each row view is a TextView that shows "first / second".
		return ((TextView) list.getAdapter().getView(i, null, list)).getText().toString();
	}

	private void confirmDelete() {
		page.onDelete(list);
		ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
	}

	@Test
	public void addListSelectAndDeletePairs() {
		add("苹果", "梨");
		add("猫", "狗");
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("苹果 / 梨", row(0));
		assertEquals("猫 / 狗", row(1));
		// Clicking row 0 selects the first pair, so after the delete only the second pair remains
		// in both the list and the database.
		list.performItemClick(null, 0, 0);
		confirmDelete();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("[猫:狗]", stored().toString());
		page.onSelect(null);
		confirmDelete();
		assertEquals(0, list.getAdapter().getCount());
		assertTrue(stored().isEmpty());
	}

	@Test
	public void emptyPairIsRefused() {
		// A pair with an empty first word and a blank second word is refused with
		// user_empty_error, and nothing is stored.
		add("", "  ");
		assertEquals(page.getString(R.string.user_empty_error), ShadowToast.getTextOfLatestToast());
		assertTrue(stored().isEmpty());
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void selectionsAreNeitherDoubledNorKeptAcrossReloads() {
		add("山", "水");
		add("云", "雨");
		// The count is taken before deleting; two onSelect calls must select each row only once,
		// so deleting both pairs lowers it by exactly 2.
		int pending = WordManager.getInstance().privWordCount;
		page.onSelect(null);
		page.onSelect(null);
		confirmDelete();
		assertEquals(pending - 2, WordManager.getInstance().privWordCount);

		add("日", "月");
		// Adding 星:辰 after this click reloads the list, and the earlier selection is dropped, so
		// the delete toasts the no-selection warning and both pairs stay.
		list.performItemClick(null, 0, 0);
		add("星", "辰");
		page.onDelete(list);
		assertEquals(page.getString(R.string.warn_no_selected_word), ShadowToast.getTextOfLatestToast());
		assertEquals("[日:月, 星:辰]", stored().toString());
	}
}
