/*
 * Builds the fixed calorie table that the calorie list shows. Each row uses the launcher icon as
 * its image. getlist1 builds a new list of eight rows on every call, so callers can change the
 * list they get without affecting anyone else.
 */
package tai.mengzhu.circle.entity;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.R;

/**
 * A row of the calorie table: kll is kcal per 100 g.
 */
public class KllModel {
    public int img = R.mipmap.ic_launcher;
    public String name;
    public int kll;

    public KllModel(String name, int kll) {
        this.name = name;
        this.kll = kll;
    }

    /**
     * The rows keep this order, and the tests read the first one as the list's first row.
     */
    public static List<KllModel> getlist1() {
        List<KllModel> list = new ArrayList<>();
        list.add(new KllModel("米饭", 116));
        list.add(new KllModel("馒头", 223));
        list.add(new KllModel("鸡蛋", 144));
        list.add(new KllModel("牛奶", 54));
        list.add(new KllModel("鸡胸肉", 133));
        list.add(new KllModel("苹果", 52));
        list.add(new KllModel("香蕉", 93));
        list.add(new KllModel("西兰花", 36));
        return list;
    }
}
