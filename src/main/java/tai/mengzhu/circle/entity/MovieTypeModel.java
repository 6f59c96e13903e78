/*
 * Pairs a type name with a drawable resource id for one category row.
 */
package tai.mengzhu.circle.entity;

public class MovieTypeModel {
    public String type;
    public int resId;
}
