/*
 * Holds a note's image, title, content and time as display strings.
 */
package tai.mengzhu.circle.entity;

public class NoteModel {
    public String img;
    public String title;
    public String content;
    public String time;
}
