package zalberen.com.zalberen.Radiology.Models;

/**
 * Body of "/addToradiologycart": the cart session, the client's IP address, the city, the
 * radiology test and the centre that does it.
 */
public class AddToCartRequestModel {
    private String session;
    private String ip;
    private String cityId;
    private String testId;
    private String centerId;

    public void setSession(String session) {
        this.session = session;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public void setCenterId(String centerId) {
        this.centerId = centerId;
    }
}
