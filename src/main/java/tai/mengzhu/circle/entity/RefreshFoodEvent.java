/*
 * A fieldless signal type, told apart from the others by its class alone.
 */
package tai.mengzhu.circle.entity;

public class RefreshFoodEvent {
}
