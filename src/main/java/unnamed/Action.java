/*
 * One command to run, such as a button or menu choice.
 */
package unnamed;

public interface Action {
    void perform();
}
