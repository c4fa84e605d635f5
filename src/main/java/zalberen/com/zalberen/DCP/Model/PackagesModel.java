package zalberen.com.zalberen.DCP.Model;

/** A care-programme package: title, MRP, price, discount, product id, code and description. */
public class PackagesModel {
    public String title, mrp, price, discount, pid, code;
    public DescriptionsModel[] descriptionsModel;

    public PackagesModel(String title, String mrp, String price, String discount, String pid, String code, DescriptionsModel[] descriptionsModel) {
        this.title = title;
        this.mrp = mrp;
        this.price = price;
        this.discount = discount;
        this.pid = pid;
        this.code = code;
        this.descriptionsModel = descriptionsModel;
    }
}
