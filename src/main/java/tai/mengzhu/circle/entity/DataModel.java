/*
 * Holds an image reference and a title for one item in a list.
 */
package tai.mengzhu.circle.entity;

public class DataModel {
    public String img;
    public String title;
}
