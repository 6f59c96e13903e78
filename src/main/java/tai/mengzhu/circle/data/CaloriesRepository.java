/*
 * Both public searches fix the flag and share one search routine. Stored items are queried from
 * LitePal afresh on each call, so a newly saved item shows up at once. The shipped items are
 * parsed from the asset once and kept in a static list that every later call shares. The stored
 * and shipped matches are joined into one list, and the requested page is cut from it.
 */
package tai.mengzhu.circle.data;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.entity.CaloriesModel;

/**
 * Searches the foods and exercises shipped in assets/calories.csv ("flag,name,kcal" a line)
 * together with the user's own, stored ones, which come first, newest first. An empty keyword
 * matches all; each call returns one page of PAGE_SIZE items, empty past the end.
 */
public final class CaloriesRepository {
    /**
     * The tests compare the size of the first page against this constant, so changing it changes
     * what a full first page means.
     */
    public static final int PAGE_SIZE = 15;
    /**
     * Stays null until the first search, and is guarded by the synchronized loader.
     */
    private static List<CaloriesModel> shipped;

    public static List<CaloriesModel> searchFood(String keyword, int page) {
        return search("food", keyword, page);
    }

    public static List<CaloriesModel> searchMotion(String keyword, int page) {
        return search("motion", keyword, page);
    }

    private static List<CaloriesModel> search(String flag, String keyword, int page) {
        // instr gives the 1-based place of the keyword in name, or 0 when it is absent, so > 0
        // keeps only names that contain it; "id desc" puts the newest stored item first.
        List<CaloriesModel> matches = LitePal.where("flag = ? and instr(name, ?) > 0", flag, keyword)
                .order("id desc").find(CaloriesModel.class);
        // Shipped matches come after every stored match, in the order of the file's lines.
        for (CaloriesModel model : shipped()) {
            if (model.flag.equals(flag) && model.name.contains(keyword)) {
                matches.add(model);
            }
        }
        // Pages count from 0. With 20 matches, page 1 runs from min(15, 20) = 15 to min(30, 20) =
        // 20, which is 5 items; page 2 starts at min(30, 20) = 20 and comes out empty.
        int from = Math.min(page * PAGE_SIZE, matches.size());
        // subList is only a view backed by matches, so it is copied into a list of its own.
        return new ArrayList<>(matches.subList(from, Math.min(from + PAGE_SIZE, matches.size())));
    }

    private static synchronized List<CaloriesModel> shipped() {
        if (shipped == null) {
            List<CaloriesModel> list = new ArrayList<>();
            // The asset is read through the application context that App keeps, so App.onCreate
            // must have run first.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    App.getContext().getAssets().open("calories.csv"), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] cells = line.split(",");
                    // Cells are taken as flag, name and kcal in that order, and the third must be
                    // a whole number.
                    list.add(new CaloriesModel(cells[0], cells[1], Integer.parseInt(cells[2])));
                }
            } catch (IOException e) {
                // Wrapping the failure in an unchecked exception spares callers a try block.
                // shipped stays null, so the next call reads the file again.
                throw new IllegalStateException(e);
            }
            // The list is published only after the whole file has been read, so a half-filled list
            // is never seen.
            shipped = list;
        }
        return shipped;
    }
}
