/*
 * Wraps a single String value, postimg, with a getter and setter and no checks.
 */
package norvera.com.jiaoyuton.adhibition.punchtimecard;

public class PostPhoto {
    private String postimg;

    public String getPostimg() {
        return postimg;
    }

    public void setPostimg(String postimg) {
        this.postimg = postimg;
    }
}
