/*
 * Four String slots, SP1 to SP4, with get/set pairs; a SearchResult holds one of these beside its
 * own SP1 to SP4 fields, and the two sets are stored independently.
 */
package zalberen.com.zalberen.Main.Model;

/**
 * <h>DataFields</h>
 * This Pojo Class holds the data fields of a Search Result
 */
public class DataFields
{
    private String SP1;

    private String SP2;

    private String SP3;

    private String SP4;

    public String getSP1 ()
    {
        return SP1;
    }

    public void setSP1 (String SP1)
    {
        // The parameter shadows the field of the same name, so this. is required to store it.
        this.SP1 = SP1;
    }

    public String getSP2 ()
    {
        return SP2;
    }

    public void setSP2 (String SP2)
    {
        this.SP2 = SP2;
    }

    public String getSP3 ()
    {
        return SP3;
    }

    public void setSP3 (String SP3)
    {
        this.SP3 = SP3;
    }

    public String getSP4 ()
    {
        return SP4;
    }

    public void setSP4 (String SP4)
    {
        this.SP4 = SP4;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [SP1 = "+SP1+", SP2 = "+SP2+", SP3 = "+SP3+", SP4 = "+SP4+"]";
    }
}
