package zalberen.com.zalberen.OncoPro;

/** One risk factor card: its image url ("path"), title and text ("description"). */
public class RiskFactorModel {
    private String url;
    private String title;
    private String text;

    public RiskFactorModel(String url, String title, String text) {
        this.url = url;
        this.title = title;
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
