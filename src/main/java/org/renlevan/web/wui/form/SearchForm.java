/*
 * Form bean with no fields, so it binds no submitted data.
 */
package org.renlevan.web.wui.form;

@SuppressWarnings("PMD.UncommentedEmptyConstructor")
public class SearchForm
{
}
