package contract;

/**
 * Presenter side of the search screen, driven by SearchFragment.
 */
public interface SearchContractPresenter
{
    void start();

    void onClearClick();

    void onClearHistory();

    boolean onEditorAction( int actionId, String searchText );

    void onHotWordClick( String keyword );

    void onSearch( String keyword );

    void onShowHistory();
}
