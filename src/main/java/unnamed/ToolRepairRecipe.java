package unnamed;

public class ToolRepairRecipe {
}
