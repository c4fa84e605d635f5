/*
 * One disease entry for a selectable list: a name, a paired value string and a public selection
 * flag.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models;

public class DiseaseListModel {
    /**
     * Public and mutable with no accessor; it starts false and is left out of toString.
     */
    public boolean isSelected = false;
    private String DiseaseName;
    private String DiseaseNameValue;

    public String getDiseaseName() {
        return DiseaseName;
    }

    public void setDiseaseName(String DiseaseName) {
        this.DiseaseName = DiseaseName;
    }

    public String getDiseaseNameValue() {
        return DiseaseNameValue;
    }

    public void setDiseaseNameValue(String DiseaseNameValue) {
        this.DiseaseNameValue = DiseaseNameValue;
    }

    @Override
    public String toString() {
        return "ClassPojo [DiseaseName = " + DiseaseName + ", DiseaseNameValue = " + DiseaseNameValue + "]";
    }
}
