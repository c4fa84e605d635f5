/*
 * Wraps a StateModel array in a public field, so code can read or replace it without the
 * accessors; there is no toString override.
 */
package zalberen.com.zalberen.LabLocations.Ui.Model;

public class StateListModel
{
    public StateModel[] stateModels;

    public StateModel[] getStateModels()
    {
        return stateModels;
    }

    public void setStateModels(StateModel[] stateModels)
    {
        this.stateModels = stateModels;
    }
}
