// Stand-in for the custom ad's step that shows its page on the host's thread.
package galbefen.app.android.adp.s2s;

final class ShowHtmlTask implements Runnable {
	private final PublicCustomAdapter adapter;
	private final String html;

	ShowHtmlTask(PublicCustomAdapter adapter, String html) {
		this.adapter = adapter;
		this.html = html;
	}

	@Override
	public void run() {
		adapter.showHtml(html);
	}
}
