/*
 * Cached logic-op toggle and mode used by GlState's enable, disable and setLogicOp.
 */
package unnamed;

class LogicOpState
{
    public GLObject enabled;
    public int mode;
    
    LogicOpState() {
        this.enabled = new GLObject(3058);
        this.mode = 5379;
    }
}
