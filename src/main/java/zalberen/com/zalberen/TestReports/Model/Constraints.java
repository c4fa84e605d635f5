/*
 * Holds three strings named sort, skip and count, with plain getters and setters. toString prints
 * all three on one line, and unset fields appear as the text "null" through string concatenation.
 */
package zalberen.com.zalberen.TestReports.Model;

public class Constraints {

    private String _sort;

    private String _skip;

    private String _count;

    public String get_sort ()
    {
        return _sort;
    }

    public void set_sort (String _sort)
    {
        this._sort = _sort;
    }

    public String get_skip ()
    {
        return _skip;
    }

    public void set_skip (String _skip)
    {
        this._skip = _skip;
    }

    public String get_count ()
    {
        return _count;
    }

    public void set_count (String _count)
    {
        this._count = _count;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [_sort = "+_sort+", _skip = "+_skip+", _count = "+_count+"]";
    }
}
