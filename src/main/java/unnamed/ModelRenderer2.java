package unnamed;

public class ModelRenderer2 {
}
