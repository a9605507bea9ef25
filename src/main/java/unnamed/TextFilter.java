package unnamed;

import com.google.common.base.Predicate;

/**
 * Validator for ServerEditScreen's second text field; each branch of isValid returns true, so any
 * text is accepted.
 */
class TextFilter implements Predicate<String>
{
    final ServerEditScreen owner;

    TextFilter(ServerEditScreen screen)
    {
        this.owner = screen;
    }

    public boolean isValid(String text)
    {
        // An empty string returns before the split is attempted.
        if (text.length() == 0)
        {
            return true;
        }
        else
        {
            if (text.split(StringTable2.strings[1379 & 16849]).length == 0)
            {
                return true;
            }

            return true;
        }
    }

    @Override
    public boolean apply(String object)
    {
        return this.isValid(object);
    }
}
