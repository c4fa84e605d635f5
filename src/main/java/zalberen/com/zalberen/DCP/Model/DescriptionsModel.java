package zalberen.com.zalberen.DCP.Model;

/** One titled paragraph of a package's description, with its display order. */
public class DescriptionsModel {
    public String displayOrder, title, text;

    public DescriptionsModel(String displayOrder, String title, String text) {
        this.displayOrder = displayOrder;
        this.title = title;
        this.text = text;
    }
}
