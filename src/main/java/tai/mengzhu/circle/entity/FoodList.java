package tai.mengzhu.circle.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The foods of one type on one day; month counts from 0.
 */
public class FoodList {
    public int year;
    public int month;
    public int day;
    public String type;
    public List<Food> mList = new ArrayList<>();
}
