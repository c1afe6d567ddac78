package app.wiring;

import generated.GeneratedComponent;
import viewmodel.ViewModelComponentBuilder;

/**
 * Exposes only the view-model component entry point and declares no members.
 */
public abstract class DialogBase implements ViewModelComponentBuilder.ViewModelComponentEntryPoint, GeneratedComponent {
}
