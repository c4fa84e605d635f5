package zalberen.com.zalberen.Fitness.Vitals.Models;

/**
 * One saved BMI entry ("context" of bmi/list-all) used to prefill the BMI form.
 */
public class BMImodel {
    private String gender;

    private String height;

    private String weight;

    public String getGender() { return gender; }

    public String getHeight() { return height; }

    public String getWeight() { return weight; }
}
