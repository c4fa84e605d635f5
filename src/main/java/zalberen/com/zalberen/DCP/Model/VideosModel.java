package zalberen.com.zalberen.DCP.Model;

/** A video: title, thumbnail image url and YouTube url. */
public class VideosModel {
    public String title, image, youtubeUrl;

    public VideosModel(String title, String image, String youtubeUrl) {
        this.title = title;
        this.image = image;
        this.youtubeUrl = youtubeUrl;
    }

    public String getImage() {
        return image;
    }
}
