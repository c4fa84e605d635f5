/*
 * One callback that hands the implementer the SearchResult that was chosen.
 */
package zalberen.com.zalberen.Main.Listeners;

import zalberen.com.zalberen.Main.Model.SearchResult;

public interface SearchListListener
{
    void onClickSearchItem(SearchResult    searchResult);
}
