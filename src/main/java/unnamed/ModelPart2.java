package unnamed;

public class ModelPart2 extends ModelRenderer2 {
}
