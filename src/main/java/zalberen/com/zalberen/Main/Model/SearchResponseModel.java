/*
 * Wraps the array of SearchResult entries; toString shows the array's identity form, not its
 * elements.
 */
package zalberen.com.zalberen.Main.Model;

public class SearchResponseModel
{
    private SearchResult[] SearchResult;

    public SearchResult[] getSearchResult ()
    {
        return SearchResult;
    }

    public void setSearchResult (SearchResult[] SearchResult)
    {
        // The array reference itself is stored, so later changes to the caller's array show up
        // here.
        this.SearchResult = SearchResult;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [SearchResult = "+SearchResult+"]";
    }
}
