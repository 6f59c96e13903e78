/*
 * Holds only an image reference for one listed video entry.
 */
package tai.mengzhu.circle.entity;

public class VideoModel {
    public String img;
}
