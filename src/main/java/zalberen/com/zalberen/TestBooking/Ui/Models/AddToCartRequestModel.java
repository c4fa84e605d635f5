package zalberen.com.zalberen.TestBooking.Ui.Models;

/**
 * Body of "/addTocart" and "/addTocartMatrix": the cart session, the client's IP address, the city
 * id and the test (product) id.
 */
public class AddToCartRequestModel {
    private String session;
    private String ip;
    private String cid;
    private String pid;

    public void setSession(String session) {
        this.session = session;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
