package tai.mengzhu.circle.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A food eaten (amount in grams) or an exercise done (amount in minutes) for a meal type on a
 * date ("yyyy-MM-dd"), with the kcal it comes to.
 */
public class RecordModel extends LitePalSupport {
    public long id;
    public String flag;
    public String type;
    public String name;
    public int amount;
    public int kcal;
    public String date;
}
